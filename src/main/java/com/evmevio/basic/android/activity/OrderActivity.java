/*
 * Shows one fragment chosen by the launching Intent. The Intent's "bundle" extra must hold the
 * fragment Class under "fragment". initGui creates the fragment with its no-arg constructor,
 * passes it that same bundle as arguments and places it in R.id.fragments_contain.
 */
package com.evmevio.basic.android.activity;

import androidx.fragment.app.Fragment;

import com.evmevio.basic.R;

public class OrderActivity extends ALBaseFragmentActivity {

    private Class<? extends ALBaseFragment> mFragmentClazz;

    @Override
    protected int getContentLayout() {
        return R.layout.common;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initGui() {
        mFragmentClazz = (Class<? extends ALBaseFragment>) getIntent().getBundleExtra("bundle").getSerializable("fragment");
        Fragment fragment = null;
        try {
            fragment = mFragmentClazz.newInstance();
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragments_contain, fragment).commit();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initAction() {

    }
}
