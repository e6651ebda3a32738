// Stand-in for GoodieBag's CarouselPicker: a ViewPager (v) of image and text items that reports taps on them.
package in.goodiebag.carouselpicker;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CarouselPicker extends ViewPager {

    private OnItemClickListener itemClickListener;

    public CarouselPicker(Context context) {
        super(context);
    }

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** An item the picker shows. */
    public interface PickerItem {
    }

    /** An item showing a drawable resource. */
    public static class DrawableItem implements PickerItem {
        private final int drawableRes;

        public DrawableItem(int drawableRes) {
            this.drawableRes = drawableRes;
        }
    }

    /** An item showing a text of the given size (sp) and colour. */
    public static class TextItem implements PickerItem {
        private final String text;
        private final int textSize;
        private final int color;

        public TextItem(String text, int textSize, int color) {
            this.text = text;
            this.textSize = textSize;
            this.color = color;
        }
    }

    /** Item click listener: onItemClick gets the tapped item's position. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** The adapter: one page per item, its view built in code (the callers always pass layout 0). */
    public static class CarouselViewAdapter extends PagerAdapter {
        private final Context context;
        private final List<PickerItem> items;

        public CarouselViewAdapter(Context context, List<PickerItem> items, int layoutRes) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            PickerItem item = items.get(position);
            View view;
            if (item instanceof DrawableItem) {
                ImageView image = new ImageView(context);
                image.setImageResource(((DrawableItem) item).drawableRes);
                view = image;
            } else {
                TextItem textItem = (TextItem) item;
                TextView text = new TextView(context);
                text.setText(textItem.text);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textItem.textSize);
                text.setTextColor(textItem.color);
                text.setGravity(Gravity.CENTER);
                view = text;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    OnItemClickListener listener = ((CarouselPicker) container).itemClickListener;
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }
    }
}
