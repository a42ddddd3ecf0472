package codec;

/**
 * The codec a Batch is built with; Batch only holds it.
 */
public interface Codec
{
}
