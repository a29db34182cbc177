package app.listeners;

import app.base.BaseView;

public interface DeeplinkJsListener extends BaseView {
}
