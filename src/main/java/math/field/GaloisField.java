/*
 * Arithmetic modulo 929 using exp and log lookup tables filled once in the constructor, plus
 * shared zero and one polynomials, with a single shared INSTANCE.
 */
package math.field;

import com.google.zxing.pdf417.decoder.ec.ModulusPoly;

public final class GaloisField {
    public static final GaloisField INSTANCE = new GaloisField();

    public final ModulusPoly zero;
    public final ModulusPoly one;

    public final int[] expTable = new int[929];
    public final int[] logTable = new int[929];

    public GaloisField() {
        // exp/log tables for the prime field of size 929 with generator 3
        for (int i = 0, currentValue = 1; i < 929; i++) {
            expTable[i] = currentValue;
            currentValue = currentValue * 3 % 929;
        }
        // Stops before 928 because expTable[928] wraps back to 1; including it would overwrite
        // logTable[1] with 928 instead of 0.
        for (int i = 0; i < 928; i++) {
            logTable[expTable[i]] = i;
        }

        zero = new ModulusPoly(this, new int[]{0});
        one = new ModulusPoly(this, new int[]{1});
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The inverse of a is 3 raised to 928 minus log a; for a = 1 this reads expTable[928],
        // which is 1.
        return expTable[929 - logTable[a] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int logSum = logTable[a] + logTable[b];
        int expTableSize = 928;
        // Exponents add modulo 928, the number of nonzero elements; for example multiply(3, 9)
        // adds logs 1 and 2 and reads expTable[3] = 27.
        return expTable[(logSum % expTableSize)];
    }
}
