/*
 * Registers app-wide default header and footer builders for every SmartRefreshLayout and makes the
 * application class a Tinker entry point. The static block runs once, when the class loads, so the
 * builders are set before any refresh layout is created. The constructor hands Tinker the name of
 * CookBookApplicationLike, which Tinker then instantiates to hold the real startup work.
 */
package com.pelvatix.cookbook.app;

import android.content.Context;

import com.pelvatix.cookbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.tinker.loader.app.TinkerApplication;

public class CookBookApp extends TinkerApplication {

    static {
        ////设置全局的Header构建
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setHeaderHeight(52.0F);
            layout.setPrimaryColorsId(R.color.base_bg_ui, R.color.base_txt_desc);
            return new ClassicsHeader(context).setTextSizeTitle(15.0F);
        });

        ////设置全局的Footer构建
        SmartRefreshLayout.setDefaultRefreshFooterCreator((Context context, RefreshLayout layout) -> {
            layout.setFooterHeight(52.0F);
            return new ClassicsFooter(context).setDrawableSize(20.0F).setTextSizeTitle(15.0F);
        });
    }


    public CookBookApp() {
        // The class name is taken from the class object rather than typed as text, so renaming
        // CookBookApplicationLike keeps this reference valid.
        super(7, CookBookApplicationLike.class.getName(),
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
