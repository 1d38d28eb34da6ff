/*
 * Builds the main screen from a three-tab bar, a home WebView and two fragments stacked in one
 * container, and picks the page by tab position: 0 is the shelf fragment, 1 is the web page and 2
 * is the book room fragment. Tab taps and SwitchTab events both end in a tab selection. The tab
 * listener turns each selection into showTab, so the two paths cannot disagree. The manage label,
 * the back key and the shelf fragment share the fragment's manager mode, and the label is
 * rewritten after each toggle. The activity registers with the event bus in onCreate and
 * unregisters in onDestroy.
 */
package cn.veldania.bigwhale.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.api.ApiHelper;
import cn.veldania.bigwhale.model.Events;
import cn.veldania.bigwhale.ui.bookroom.BookRoomFragment;
import cn.veldania.bigwhale.ui.bookshelf.BookshelfFragment;
import cn.veldania.bigwhale.ui.bookssearch.SearchBookActivity;
import cn.veldania.bigwhale.ui.readerhistory.ReaderHistoryActivity;
import cn.veldania.bigwhale.util.AppThemeHelper;
import cn.veldania.bigwhale.util.Constants;
import cn.veldania.bigwhale.util.IMainActivityPort;
import cn.veldania.bigwhale.util.IndicatorLineUtil;
import cn.veldania.bigwhale.view.MyWebViewClient;

import com.jess.arms.integration.EventBusManager;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Main screen: tabs 书架 / 首页 (web page) / 书库. The two fragments are added once and shown or
 * hidden, so each keeps its state.
 */
public class MainActivity extends AppCompatActivity implements IMainActivityPort, View.OnClickListener {

    /**
     * Tab names accepted by SwitchTab, in tab order.
     */
    private static final List<String> TAB_NAMES = Arrays.asList("bookshelf", "home", "bookroom");

    private TabLayout tabLayout;
    private TextView tvManage;
    private TextView tvSearch;
    private TextView tvHistory;
    private WebView wvHome;

    private BookshelfFragment bookshelfFragment;
    private BookRoomFragment bookRoomFragment;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tab_layout);
        tvManage = findViewById(R.id.tv_manage);
        tvSearch = findViewById(R.id.tv_search);
        tvHistory = findViewById(R.id.tv_history);
        wvHome = findViewById(R.id.wv_home);

        tvManage.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvHistory.setOnClickListener(this);

        wvHome.getSettings().setJavaScriptEnabled(true);
        wvHome.setWebViewClient(new MyWebViewClient(this));
        // The home page is loaded once here; switching tabs only hides and shows the WebView, so
        // the page is not reloaded.
        wvHome.loadUrl(ApiHelper.BASE_URL + Constants.HOME_URL);

        bookshelfFragment = new BookshelfFragment();
        // The room fragment gets "男生" for the BOY theme and "女生" for any other theme. The theme is
        // read once at creation, and a later theme change does not rebuild the fragment here.
        bookRoomFragment = BookRoomFragment.newInstance(AppThemeHelper.getThemeType() == AppThemeHelper.BOY ? "男生" : "女生");
        // Hiding the room fragment in the same transaction leaves only the shelf visible, which
        // matches tab 0, the tab TabLayout selects when the first tab is added.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, bookshelfFragment)
                .add(R.id.fl_container, bookRoomFragment)
                .hide(bookRoomFragment)
                .commit();

        initTabs();
        EventBusManager.getInstance().register(this);
    }

    private void initTabs() {
        int color = AppThemeHelper.getCurrentColor(this);
        tabLayout.setTabTextColors(Color.GRAY, color);
        tabLayout.setSelectedTabIndicatorColor(color);
        tabLayout.addTab(tabLayout.newTab().setText("书架"));
        tabLayout.addTab(tabLayout.newTab().setText("首页"));
        tabLayout.addTab(tabLayout.newTab().setText("书库"));
        IndicatorLineUtil.setIndicator(tabLayout, 20, 20);
        // The listener is added after the three tabs, so the automatic selection of the first tab
        // does not reach showTab; only later selections do. Reselecting the current tab does
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Shows the page of the given tab; 管理 is offered on the shelf tab only.
     */
    private void showTab(int position) {
        // Each call sets every page explicitly, so the result depends only on position and not on
        // the previous tab. Example: position 1 hides both fragments, shows the WebView and hides
        // 管理; position 2 shows only the room fragment. Any other value hides all three pages.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (position == 0) {
            transaction.show(bookshelfFragment);
        } else {
            transaction.hide(bookshelfFragment);
        }
        if (position == 2) {
            transaction.show(bookRoomFragment);
        } else {
            transaction.hide(bookRoomFragment);
        }
        transaction.commit();
        wvHome.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        tvManage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Subscriber
    public void switchTab(Events.SwitchTab e) {
        // indexOf gives -1 for an unknown or null name, which is ignored. "home" gives 1, and
        // selecting tab 1 runs showTab(1) through the tab listener; if tab 1 is already current,
        // the selection goes to onTabReselected and nothing changes.
        int position = TAB_NAMES.indexOf(e.getTab());
        if (position >= 0) {
            tabLayout.getTabAt(position).select();
        }
    }

    @Override
    public void switchBookshelfManager() {
        // booksManager flips the fragment's mode first, so the mode read next is the new one: the
        // label reads 完成 while managing and 管理 otherwise.
        bookshelfFragment.booksManager();
        tvManage.setText(bookshelfFragment.isManagerMode() ? "完成" : "管理");
    }

    @Override
    public void onClick(View v) {
        if (v == tvManage) {
            switchBookshelfManager();
        } else if (v == tvSearch) {
            SearchBookActivity.launch(this);
        } else if (v == tvHistory) {
            ReaderHistoryActivity.launch(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves shelf management first.
        if (bookshelfFragment.isManagerMode()) {
            switchBookshelfManager();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops SwitchTab events from reaching this activity once it is
        // being destroyed.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }
}
