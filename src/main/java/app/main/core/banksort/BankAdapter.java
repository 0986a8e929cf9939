/*
 * Supplies the bank name as the row text; SortAdapter does the rows and letter headers.
 */
package app.main.core.banksort;

import android.content.Context;

import java.util.List;

import app.main.core.model.BankBean;

/**
 * Rows of the bank picker: the bank name, under its sort letter where a letter's group begins.
 */
public class BankAdapter extends SortAdapter<BankBean> {

    public BankAdapter(Context context, List<BankBean> banks) {
        super(context, banks);
    }

    /**
     * A null name shows as empty row text.
     */
    @Override
    protected String nameOf(BankBean bank) {
        return bank.getName();
    }
}
