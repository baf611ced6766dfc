package neso.appstore.main;

import neso.appstore.BaseViewModel;

/** The model a TaskBinding can hold; the task tab's layout binds nothing from it. */
public class TaskViewModel extends BaseViewModel {
}
