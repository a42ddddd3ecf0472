package app.batch;

/**
 * One element of a Batch's chunk arrays; Batch only holds them.
 */
public final class Chunk
{
}
