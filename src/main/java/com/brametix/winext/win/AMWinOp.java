package com.brametix.winext.win;

public class AMWinOp {
    private static AMWin amWin = null;

    /**
     *
     * @param val 要解密的字串
     * @return 解密後的字串
     */
    public static String dc(String val){
        return new AMWin().dcNative(val);
    }

    /**
     *
     * @param val 要加密的字串
     * @return 加密後的字串
     */
    public static String ec(String val){
        return new AMWin().ecNative(val);
    }
}
