/*
 * Only getSize changes here; the title, the grid and every check in ThreeActivity follow from it.
 */
package com.syvolin.magicmaths.Activity;

/**
 * 四阶幻方：和 ThreeActivity 一样，只是方阵为4x4，每行、每列和对角线的和是34。
 */
public class FourActivity extends ThreeActivity {

    @Override
    protected int getSize() {
        return 4;
    }
}
