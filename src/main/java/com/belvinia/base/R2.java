package com.belvinia.base;

/**
 * ButterKnife's constant copy of the ids that @BindView(R2.id...) names. It only has to compile:
 * the _ViewBinding classes look the views up through R. Each id takes R's value, so the copy
 * never goes stale when resources change.
 */
public final class R2 {
  public static final class id {
    public static final int edt_input = R.id.edt_input;

    public static final int txt_end = R.id.txt_end;

    public static final int txt_msg = R.id.txt_msg;

    public static final int txt_start = R.id.txt_start;

    public static final int txt_title = R.id.txt_title;
  }
}
