package tmpcheckb;

import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualanex.toolslibrary.base.FragmentHostActivity;
import com.qualanex.toolslibrary.base.RecyclerAdapter;
import com.qualanex.toolslibrary.base.RecyclerViewHolder;
import com.qualanex.toolslibrary.library.refresh.recyclerview.RecyclerAdapterWithHF;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;
import com.qualanex.xlty.ui.common.BaseListBeanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TmpListCheckTest {
    static List<String> calls = new ArrayList<>();
    static F frag;

    public static class F extends BaseListBeanFragment<String> {
        RecyclerAdapter a;
        public F() { frag = this; }
        @Override
        public Observable<BaseResultBean<ResultListBean<String>>> getListRequest(@NonNull Map<String, String> p) {
            calls.add(p.toString());
            int no = Integer.parseInt(p.get("pageNo"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 10; i++) sb.append(i > 0 ? "," : "").append("\"p").append(no).append("_").append(i).append("\"");
            String json = "{\"code\":1,\"data\":{\"current_page\":" + no + ",\"last_page\":3,\"list\":[" + sb + "]}}";
            BaseResultBean<ResultListBean<String>> b = new Gson().fromJson(json, new TypeToken<BaseResultBean<ResultListBean<String>>>() {}.getType());
            return Observable.just(b);
        }
        @Override
        protected void initView() {
            setTopTitle("测试");
            a = new RecyclerAdapter<String>(dataList) {
                @Override protected int getLayoutId(int viewType) { return android.R.layout.simple_list_item_1; }
                @Override protected void convert(RecyclerViewHolder h, String item, int position) { h.setText(android.R.id.text1, item); }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(a);
        }
        @NonNull @Override public RecyclerAdapter getAdapter() { return a; }
    }

    @Test
    public void pages() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Intent i = new Intent().putExtra("fragment", F.class.getName());
        Robolectric.buildActivity(FragmentHostActivity.class, i).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("CALLS " + calls + " size " + frag.getAdapter().getData().size());
        RecyclerView rv = frag.getRecyclerView();
        assertTrue(rv.getAdapter() instanceof RecyclerAdapterWithHF);
        System.out.println("RV h=" + rv.getHeight() + " count=" + rv.getAdapter().getItemCount() + " title=" + frag.titleLayout.getVisibility());
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("CALLS " + calls + " size " + frag.getAdapter().getData().size());
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("CALLS " + calls + " size " + frag.getAdapter().getData().size());
        frag.refreshData();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("CALLS " + calls + " size " + frag.getAdapter().getData().size());
    }
}
