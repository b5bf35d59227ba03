/*
 * Holds an EventService in a public, non-final field that can be replaced after construction.
 */
package app.di;

import core.EventService;

public class ServiceHolder {

    public EventService service;

    public ServiceHolder(EventService service) {

        this.service = service;

    }

}
