package favourite.dao;

import v3.r_2;
import v3.v_2;

public final class DeleteAdapter extends v_2 {
  public DeleteAdapter(r_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // Deletes by event_id; an id with no row changes nothing.
    return "DELETE FROM fav_events WHERE event_id = ?";
  }
}
