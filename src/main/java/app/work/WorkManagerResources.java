/*
 * Four compile-time int constants, so javac inlines their values into each class that reads them;
 * changing one means recompiling those classes.
 */
package app.work;

/**
 * Resource ids of the work library's configuration flags.
 */
public abstract class WorkManagerResources {

    public static final int enable_system_alarm_service_default = 2131034137;

    public static final int enable_system_foreground_service_default = 2131034138;

    public static final int enable_system_job_service_default = 2131034139;

    public static final int workmanager_test_configuration = 2131034150;
}
