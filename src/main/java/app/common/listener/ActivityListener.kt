package app.common.listener

/**
 * What the recent-activity screen hands its list adapter (RecentActivityAdapter); the list has no
 * row actions, so it declares none.
 */
interface ActivityListener
