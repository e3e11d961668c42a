/*
 * Immutable UI model with one flag, showMessage, compared by value. The no-argument constructor
 * sets the flag to false.
 */
package app.ui.state;

public final class RecentActivityUIModel {

    public final boolean showMessage;

    public RecentActivityUIModel() {
        this(false);
    }

    public RecentActivityUIModel(boolean showMessage) {
        this.showMessage = showMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecentActivityUIModel)) return false;
        RecentActivityUIModel that = (RecentActivityUIModel) o;
        if (showMessage != that.showMessage) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starting from 0, the hash is 1 when the flag is true and 0 when it is false.
        result = 31 * result + (showMessage ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RecentActivityUIModel(showMessage=" + showMessage + ')';
    }
}
