// Stand-in for android-wheel's AbstractWheelTextAdapter (own code, written from the callers).
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A wheel's items as text: subclasses give the count and each item's text. */
public abstract class AbstractWheelTextAdapter {

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** A one-line text view showing the item, reusing convertView when it is one. */
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(0xFF333333);
        view.setText(getItemText(index));
        return view;
    }
}
