/*
 * Lists the categories of the personal-information collection manifest and opens a detail screen
 * for the one the user taps. When the views are built, the adapter is attached empty and then
 * PrivacyManifestLoader.loadFromNetwork is started; its callbacks switch to the UI thread before
 * touching the list. A tap passes only the category name and sensitive flag to
 * PersonalInfoCollectDetailActivity, which looks the category up again through
 * PrivacyManifestLoader.findCategory.
 */
package com.vallador.activity.personal.setting;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.privacy.PrivacyManifestLoader;
import com.vallador.engine.privacy.model.PersonalInfoCollectManifest;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.utils.Util;

public class PersonalInfoCollectActivity extends NavigationActivity {

    private RecyclerView recyclerView;
    private PrivacyCollectCategoryAdapter adapter;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_personal_info_collect);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("个人信息收集清单");
        changeCommonHeaderBlack();

        recyclerView = (RecyclerView) findViewById(R.id.privacy_collect_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new PrivacyCollectCategoryAdapter();
        adapter.setOnCategoryClickListener(new PrivacyCollectCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(PersonalInfoCollectManifest.InfoCategory category) {
                // A tap on a row bound with no category does nothing.
                if (category == null) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonalInfoCollectDetailActivity.class);
                // Only the name travels to the detail screen, which uses it both as the title and
                // as the key for findCategory.
                intent.putExtra(PersonalInfoCollectDetailActivity.EXTRA_CATEGORY_NAME, category.categoryName);
                // The detail screen reads this with getIntExtra, so it takes effect only if the
                // value was put as an int; any other type gives the default 0 there.
                intent.putExtra(PersonalInfoCollectDetailActivity.EXTRA_IS_SENSITIVE, category.isSensitive);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        // The load starts only after the adapter is attached, so the results have a list to fill.
        loadCollectList();
    }

    private void loadCollectList() {
        PrivacyManifestLoader.loadFromNetwork(mContext, true, new PrivacyManifestLoader.Callback() {
            @Override
            public void onLoaded(final PersonalInfoCollectManifest manifest, boolean fromCache) {
                // The callback thread is not assumed; adapter updates are posted to the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen is closing, so its views are left untouched.
                        if (isFinishing()) {
                            return;
                        }
                        // A missing or empty manifest leaves the current list as it is and shows
                        // no message.
                        if (manifest == null || manifest.categoryList == null || manifest.categoryList.isEmpty()) {
                            return;
                        }
                        adapter.setData(manifest.categoryList);
                    }
                });
            }

            @Override
            public void onFailed(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // A null or empty failure message falls back to the fixed load-failed
                        // text.
                        Util.showToast(mContext, TextUtils.isEmpty(message) ? "清单数据加载失败" : message);
                    }
                });
            }
        });
    }

    @Override
    protected void initEvents() {

    }
}
