package unnamed;

/** The screens RootMainActivity.showScreen opens. */
public enum NavigationTarget {
    STATUSMANAGER, STEPSACTIVITY, FRSIPSTATUSEDITOR, TIMESLOTEDITOR
}
