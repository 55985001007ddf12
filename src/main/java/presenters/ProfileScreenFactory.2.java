package presenters;

import app.views.SettingsScreenEvents;

import q1.j_2;

import s1.a_2;

public class ProfileScreenFactory extends j_2 {
    /**
     * Returns a new SettingsScreenEvents on every call; nothing is kept.
     */
    @Override
    public a_2<? extends q1.f_2> a() {
        return new SettingsScreenEvents();
    }
}
