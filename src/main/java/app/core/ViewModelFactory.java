/*
 * A ViewModelProvider factory that builds each requested ViewModel by reflection. It first tries a
 * public constructor taking (Application, ApiRepository) and falls back to one taking only
 * Application.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the app's ViewModels, each with the Application and the shared ApiRepository (or with the
 * Application alone when it takes no repository).
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Double-checked locking relies on volatile, so a thread never sees a partly built factory.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ViewModelFactory instance;

    public final Application application;

    public final ApiRepository repository;

    public ViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Only the Application passed on the first call is kept; later arguments are ignored.
     */
    public static ViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application, ApiRepository.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            try {
                return modelClass.getConstructor(Application.class, ApiRepository.class).newInstance(application, repository);
            } catch (NoSuchMethodException e) {
                return modelClass.getConstructor(Application.class).newInstance(application);
            }
        } catch (ReflectiveOperationException e) {
            // Also catches exceptions thrown inside the constructor, so the message can say
            // unknown when the class does exist.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName(), e);
        }
    }
}
