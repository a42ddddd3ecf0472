package com.yy.comm.utils;

import java.math.BigDecimal;

import app.base3.AppContext;

public final class EngineeringFormat {

    public static final int ZERO;

    static {
        ZERO = 0;
        // Reads the display metrics once when the class is loaded
        float density = AppContext.context.getResources().getDisplayMetrics().density;
    }

    /**
     * Divides by 1000 keeping two decimals, truncated toward zero; 12345 gives "12.34".
     */
    public static String formatThousands(long thousand){
        return new BigDecimal(thousand).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_DOWN).toEngineeringString();
    }

}
