package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The business (enterprise) screen's view model. Its members (queryEnterprise, joinEnterprise,
 * exitEnterprise, loadUserData and their results) are requests to the server and come with the
 * repositories.
 */
public class BusinessInfoViewModel extends ViewModel {
}
