package com.itheima.view;

/**
 * 这是R文件
 */
public final class R {

    private R(){}

    public static final class string{
        public static final int app_name = 0x7f100030;

        private string(){}
    }
    
}
