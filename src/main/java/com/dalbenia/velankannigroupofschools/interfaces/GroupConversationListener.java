package com.dalbenia.velankannigroupofschools.interfaces;

import com.dalbenia.velankannigroupofschools.model.GroupsConversationModel;

/**
 * A conversation group tapped (fromChecked false) or its notification switch turned (fromChecked
 * true, with the new state).
 */
public interface GroupConversationListener {
    void groupOnItemClick(GroupsConversationModel model, boolean fromChecked, boolean isChecked);
}
