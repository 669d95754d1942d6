package favourite.dao;

import v3.r_2;

public final class InsertAdapter extends v3.f_2<FavouriteEvent> {
  public InsertAdapter(r_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // OR ABORT makes a duplicate event_id fail the insert instead of replacing the row.
    return "INSERT OR ABORT INTO `fav_events` (`event_id`,`event_date`,`event_type_id`) VALUES (?,?,?)";
  }
}
