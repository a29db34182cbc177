package config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import disposables.Disposable;
import events.Observable;
import reactive.Observer;

/**
 * The app-wide tracker: every message passed to track(String) goes, on the caller's thread, to each
 * observer that follows it and has not disposed.
 */
public class AppConfig implements Observable {
    private static AppConfig instance;
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    @Override
    public void track(Observer observer) {
        observers.add(observer);
        observer.onSubscribe(new Disposable() {
            @Override
            public void dispose() {
                observers.remove(observer);
            }

            @Override
            public boolean isDisposed() {
                return !observers.contains(observer);
            }
        });
    }

    public void track(String message) {
        for (Observer observer : observers) {
            observer.onNext(message);
        }
    }
}
