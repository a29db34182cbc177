package app.listeners;

import base.BaseView;

public interface DeeplinkJsListener extends BaseView {
}
