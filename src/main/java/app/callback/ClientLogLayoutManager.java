/*
 * Subclasses LinearLayoutManager only to report that vertical scrolling is impossible. Layout and
 * measuring are inherited unchanged.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list with scrolling always off, used for the log list in ClientInfoCallback; the
 * callback is only stored.
 */
public class ClientLogLayoutManager extends LinearLayoutManager {

    /**
     * Stored only; no method here reads it.
     */
    public final ClientInfoCallback clientCallback;

    // 构造函数，接收父回调和上下文环境
    public ClientLogLayoutManager(ClientInfoCallback clientInfoCallback, Context context) {
        // 调用父类构造函数，传递上下文（默认垂直方向布局）
        super(context);
        // 保存父回调的引用
        this.clientCallback = clientInfoCallback;
    }

    @Override
    public boolean canScrollVertically() {
        // 重写父类方法，禁止垂直滑动
        return false;
    }
}
