/*
 * getMaxLength is final, so every subclass reports a maximum length of 9.
 */
package app.barcode;

public abstract class AbstractUpcReader extends LinearBarcodeReader {

  @Override
  public final int getMaxLength() {
    return 9;
  }
}
