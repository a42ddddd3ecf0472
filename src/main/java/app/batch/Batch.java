/*
 * Groups a codec, a list of chunk arrays and a count, all assigned once in the constructor.
 */
package app.batch;

import app.batch.Chunk;

import codec.Codec;

import java.util.ArrayList;
import java.util.List;

public final class Batch
{
	public final int count; // 计数器
	public final Codec codec; // 编解码器
	public final List<Chunk[]> chunks; // 分块列表

	public Batch(Codec codec, ArrayList<Chunk[]> chunks, int count)
	{
		this.codec = codec;
		this.chunks = chunks;
		this.count = count;
	}
}
