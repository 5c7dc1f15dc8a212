package com.uc.galleryvault.Adapter;

import android.widget.BaseAdapter;

/**
 * Common base of the album grid adapters.
 */
public abstract class BaseFragmentAdapter extends BaseAdapter {
}
