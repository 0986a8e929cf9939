/*
 * Receives a house picked in QueryFragment and hands it back to whoever started AddHomeActivity.
 * The six fields go into an Intent under fixed keys, the result is set to RESULT_OK and the
 * activity finishes.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.AddHomeActivity;
import com.example.jiajiale.fragment.QueryFragment;

public class HouseSelectCallback implements QueryFragment.OnQueryListener {
    public final AddHomeActivity activity;

    // 构造函数，接收AddHomeActivity实例
    public HouseSelectCallback(AddHomeActivity addHomeActivity) {
        this.activity = addHomeActivity;
    }

    @Override
    public void onQuery(long homeId, String homeImg, String homeTitle,
                        String homeSize, String labelname, int homePrice) {
        // 1. 创建意图对象，用于携带返回数据
        Intent intent = new Intent();
        // 2. 将房屋信息放入意图中，使用putExtra方法存储不同类型数据
        intent.putExtra("homeid", homeId);
        // The keys homeid, homeimg, hometitle, homesize, homelabel and homeprice must match what
        // the receiving side reads. homeid is put as a long and homeprice as an int, so they must
        // be read back with those types.
        intent.putExtra("homeimg", homeImg);
        intent.putExtra("hometitle", homeTitle);
        intent.putExtra("homesize", homeSize);
        intent.putExtra("homelabel", labelname);
        intent.putExtra("homeprice", homePrice);
        // 3. 设置返回结果码为RESULT_OK，表示操作成功
        activity.setResult(Activity.RESULT_OK, intent);
        // 4. 关闭当前Activity，返回到前一个Activity（发起方）
        activity.finish();
    }
}

// 说明：
// 1. 该类实现了QueryFragment.OnQueryListener接口，用于处理房源查询的回调事件
// 2. onQuery方法接收房源的各项信息作为参数，将这些信息打包到Intent中
// 3. 使用setResult方法设置返回结果，RESULT_OK表示成功，可在调用方通过onActivityResult接收
// 4. finish()方法关闭当前Activity，使控制权返回到调用方
