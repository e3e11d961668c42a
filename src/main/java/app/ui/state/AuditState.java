/*
 * Two states for an audit list: Loading, with a shared instance, and Loaded, which carries a total
 * count and the audit entries.
 */
package app.ui.state;

import java.util.List;

import org.belbezo.evc.android.models.UserAudit;

public abstract class AuditState {

    public AuditState() {

    }

    public static final class Loading extends AuditState {
        /**
         * The constructor stays public, so instances other than this one can exist. Check by type
         * rather than by identity.
         */
        public static final Loading instance = new Loading();

        public Loading() {
            super();
        }
    }

    public static final class Loaded extends AuditState {

        public final int total;
        public final List<UserAudit> audits;

        public Loaded(int total, List<UserAudit> audits) {
            super();
            this.total = total;
            this.audits = audits;
        }
    }
}
