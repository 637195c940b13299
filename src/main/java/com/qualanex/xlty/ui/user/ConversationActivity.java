/*
 * Sets the screen title from the title query parameter of the URI that started this activity.
 */
package com.qualanex.xlty.ui.user;

import android.content.Intent;
import android.text.TextUtils;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;

public class ConversationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_conversation;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // getData() returns null when the intent carries no URI, and this call then throws, so the
        // activity must be started with one.
        String targetId = intent.getData().getQueryParameter("targetId");
        String title = parseTitle(targetId);
        setTopTitle(title);
    }

    private String parseTitle(String targetId) {
        // The parameter is returned as is, or null when it is absent.
        String title = getIntent().getData()
                .getQueryParameter("title");
        if (!TextUtils.isEmpty(title) && title.equals("null")) {
            if (TextUtils.isEmpty(targetId))
                ;
        }
        return title;
    }
}
