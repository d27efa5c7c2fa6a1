/*
 * Gives a ViewPager one page per list entry: an inflated item_abhang layout whose textPage view
 * shows the entry's abhang text. instantiateItem adds the page and returns it as the key, which
 * isViewFromObject matches by identity and destroyItem removes. getCount reads the held list's
 * current size.
 */
package com.rennevia.bhaktigeet.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevia.bhaktigeet.R;
import com.rennevia.bhaktigeet.modal.SingleAbhangModel;

import java.util.List;

/**
 * One pager page per abhang, showing its text.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private Context context;
    private List<SingleAbhangModel> items;

    public CustomPagerAdapter(Context context, List<SingleAbhangModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With attachToRoot false, inflate returns the page itself, so the lookup and the returned
        // key are the page, and the addView below attaches it just once.
        View page = LayoutInflater.from(context).inflate(R.layout.item_abhang, container, false);
        ((TextView) page.findViewById(R.id.textPage)).setText(items.get(position).getAbhang());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
