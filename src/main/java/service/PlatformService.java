package service;

/**
 * The platform (Android activity) as LorroLix holds it; callers cast it to app.platform.ActivityWrapper.
 */
public interface PlatformService {
}
