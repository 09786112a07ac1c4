package app.service;

/**
 * The sign-in service as LorroLix holds it; callers cast it to account.AccountLoginService.
 */
public interface LoginService {
}
