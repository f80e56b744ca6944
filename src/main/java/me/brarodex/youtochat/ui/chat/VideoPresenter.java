package me.brarodex.youtochat.ui.chat;

import me.brarodex.youtochat.base.BasePresenter;

/**
 * Presenter of the media screens (PhotoActivity, PlayVideoActivity); adds nothing to BasePresenter.
 */
public class VideoPresenter extends BasePresenter<IChatContract.VideoView, IChatContract.Model> implements IChatContract.VideoPresenter {

    @Override
    protected IChatContract.Model createModel() {
        return new ChatModel();
    }
}
