// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator.buildins.
// commonnavigator.abs): a view that marks the current page under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {

    /** titles holds one child per page; position is the page at the left, offset how far (0..1) it has scrolled on. */
    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
