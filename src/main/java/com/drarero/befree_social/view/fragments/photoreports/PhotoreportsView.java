/*
 * Callback the presenter uses to hand the screen one reply's reports together with the server's
 * total page count.
 */
package com.drarero.befree_social.view.fragments.photoreports;

import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.view.mvp.BaseView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface PhotoreportsView extends BaseView {

    void fillPhotoreports(int totalPages, @NotNull List<PhotoReport> photoReports);

}
