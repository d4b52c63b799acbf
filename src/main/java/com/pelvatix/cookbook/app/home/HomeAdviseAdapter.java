/*
 * Renders each HomeAdviseBean as one list row: the title, the advice text, the food name and a
 * rounded food image loaded with Glide. For test shops the food name is passed through
 * CommonUitls.maskPrefix before it is shown. The title colour is chosen per row. A row without a
 * food name switches to a neutral title colour and a fixed icon.
 */
package com.pelvatix.cookbook.app.home;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvinia.base.GlideApp;
import com.belvinia.base.config.UserConfig;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.HomeAdviseBean;
import com.pelvatix.cookbook.widget.GlideRoundTransform;
import com.pelvatix.supplychain.util_java.CommonUitls;

public class HomeAdviseAdapter extends BaseQuickAdapter {
    /**
     * Needed for Glide loads and for resolving colours; held for the adapter's life.
     */
    private Context context;

    public HomeAdviseAdapter(Context context) {
        super(R.layout.item_home_advise);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw-typed, so items arrive as Object; any item that is not a
        // HomeAdviseBean makes the cast throw.
        bindAdvise(helper, (HomeAdviseBean) item);
    }

    protected void bindAdvise(BaseViewHolder helper, HomeAdviseBean item) {
        HomeAdviseBean bean = item;
        helper.setText(R.id.txt_title, bean.getTitle()).
                setText(R.id.txt_desc, bean.getAdviseInfo());

        helper.setText(R.id.txt_food_name, UserConfig.isTestShop() ? CommonUitls.maskPrefix(bean.getFoodName()) : bean.getFoodName());
        // The image path is appended to a fixed base address. The same default icon covers both
        // loading and failure, and the 8 passed to GlideRoundTransform sets the corner rounding.
        GlideApp.with(context)
                .load("http://images.example/" + bean.getImgePath())
                .placeholder(R.drawable.icon_default_foods)
                .error(R.drawable.icon_default_foods)
                .centerCrop()
                .transform(new GlideRoundTransform(8))
                .into((ImageView) helper.getView(R.id.iv_icon));

        // Only a title equal to this fixed literal gets the orange colour; any other title,
        // including null, gets red.
        if ("改善".equals(bean.getTitle())){
            helper.setTextColor(R.id.txt_title,context.getResources().getColor(R.color.advise_orange));
        } else {
            helper.setTextColor(R.id.txt_title,context.getResources().getColor(R.color.advise_red));
        }

        // Runs after the colour and image steps. For a null food name it replaces the colour
        // chosen above with the content colour and sets the cost card icon.
        if (bean.getFoodName() == null) {
            helper.setTextColor(R.id.txt_title, context.getResources().getColor(R.color.base_txt_content));
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_cost_card);
        }
    }
}
