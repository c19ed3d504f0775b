/*
 * Singleton factory that holds the Application and the shared DemoRepository and builds
 * DemoViewModel instances from them for ViewModelProviders. The first getInstance call fixes both
 * values, and Application arguments passed to later calls are ignored.
 */
package app.demo;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class DemoViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    public static volatile DemoViewModelFactory instance;

    public final Application application;

    public final DemoRepository repository;

    public DemoViewModelFactory(Application application,
                                        DemoRepository repository){
        this.application = application;
        this.repository = repository;
    }

    public static DemoViewModelFactory getInstance(Application application){

        if (instance == null){

            synchronized (DemoViewModelFactory.class){

                if (instance == null){

                    // Fetching the repository through the provider here runs app initialization
                    // only once, before the first view model is built.
                    instance = new DemoViewModelFactory(application,
                            DemoRepositoryProvider.getRepository(application.getApplicationContext()));
                }

            }

        }

        return instance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts DemoViewModel or any of its supertypes; every other class,
        // including subclasses of DemoViewModel, ends in the exception.
        if (modelClass.isAssignableFrom(DemoViewModel.class)) {
            return (T) new DemoViewModel(application, repository);
        }

        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

}
