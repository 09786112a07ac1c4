package billing;

/**
 * The billing service as LorroLix holds it; its members come with the shop's issue.
 */
public interface BillingFacade {
}
