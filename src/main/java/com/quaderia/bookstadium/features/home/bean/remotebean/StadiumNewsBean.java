package com.quaderia.bookstadium.features.home.bean.remotebean;

import com.quaderia.bookstadium.features.home.adapter.AnnAdapter;

/**
 * A news item of one stadium, from getOfficeNews: an announcement with a type. Type 0 is news, 1 an
 * announcement, 2 a policy.
 */
public class StadiumNewsBean extends AnnAdapter.AnnItemData {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
