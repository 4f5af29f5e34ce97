/*
 * Shows a static help layout under a title bar whose back button closes the screen, while title
 * and menu taps do nothing.
 */
package com.zenmeza.ranking.Activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.ranking.R;

public class HelpLibActivity extends BaseActivity {


    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up mIdTitleBar
        // inside it.
        setContentView(R.layout.activity_help_lib);

        ButterKnife.bind(this);

        // Only back is handled: it finishes this activity and returns to the screen that started
        // it.
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });

    }
}
