/*
 * A Gson TypeToken for List<StateBean>, so its type carries the generic element type that parsing
 * into StateBean rows needs.
 */
package app.callback;

import com.example.jiajiale.activity.StateListActivity;
import com.example.jiajiale.bean.StateBean;

import java.util.List;

/**
 * Holds the activity only; no reply handling is overridden here.
 */
public class StateListTypeToken extends com.google.gson.reflect.TypeToken<List<StateBean>> {
    /**
     * Stored only; the token's type does not depend on it.
     */
    public final StateListActivity activity;

    public StateListTypeToken(StateListActivity stateListActivity) {
        this.activity = stateListActivity;

    }
}
