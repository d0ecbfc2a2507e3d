/*
 * Feeds a ViewPager2 with eight RandomTextFragment pages, all of one PageType, whose size argument
 * shrinks as the position grows.
 */
package app.examlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.exam2.RandomTextFragment;

public class MeasurementPagerAdapter extends FragmentStateAdapter {

	public PageType pageType;
	public enum PageType {
		A, B, C, D
	}

	public MeasurementPagerAdapter(FragmentActivity fm, PageType type) {
		super(fm);
		pageType = type;
	}

	@Override
	public int getItemCount() {
		return 8;
	}

	@Override
	public Fragment createFragment(int position) {
		PageType type;
		int size;
		// Positions run 0 to 7, so position 0 takes the default branch with size 50, then 1 gives
		// 25 down to 7 giving 5; for example position 3 gives 13.
		switch (position) {
			case 1: type = pageType; size = 25; break;
			case 2: type = pageType; size = 22; break;
			case 3: type = pageType; size = 13; break;
			case 4: type = pageType; size = 10; break;
			case 5: type = pageType; size = 8; break;
			case 6: type = pageType; size = 6; break;
			case 7: type = pageType; size = 5; break;
			case 8: type = pageType; size = 4; break;
			default: type = pageType; size = 50; break;
		}
		return RandomTextFragment.newInstance(type, size);
	}
}
