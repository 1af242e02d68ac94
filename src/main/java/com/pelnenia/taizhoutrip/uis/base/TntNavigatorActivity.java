/*
 * Activity base that wraps every subclass layout in a shared navigator shell whose back button
 * finishes the activity and whose title follows the activity title.
 */
package com.pelnenia.taizhoutrip.uis.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnenia.taizhoutrip.R;

/**
 * 带导航栏的 Activity：导航栏（返回、标题）在上，子类布局放在下面的容器中。
 */
public class TntNavigatorActivity extends AppCompatActivity {

    private View mTbNavigator;
    private TextView mNavigatorTitle;

    @Override
    public void setContentView(int layoutResID) {
        // The shell layout is set in place of the given one; the given layout is inflated into the
        // shell's container at the end.
        super.setContentView(R.layout.activity_navigator);
        mTbNavigator = findViewById(R.id.tb_navigator);
        mNavigatorTitle = findViewById(R.id.navigator_title);
        //返回按钮：关闭页面
        findViewById(R.id.layout_left_btns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The two-argument inflate attaches the inflated views to the container directly.
        getLayoutInflater().inflate(layoutResID, findViewById(R.id.container_navigator));
    }

    //setTitle(int) 与 setTitle(CharSequence) 都经过这里，更新导航栏标题
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // setTitle called before setContentView reaches here while the title view is still null,
        // so the text is only applied once it exists.
        if (mNavigatorTitle != null) {
            mNavigatorTitle.setText(title);
        }
    }

    public void setNavigatorHidden(boolean hidden) {
        // Needs setContentView to have run first, since mTbNavigator is found there.
        mTbNavigator.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
