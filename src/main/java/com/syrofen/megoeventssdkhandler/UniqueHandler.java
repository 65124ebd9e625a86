/*
 * Holds the unique ids, event id, count, property id and mode for a unique-id request. They are
 * set through the chained UniqueBuilder setters and copied into public fields by build(), so any
 * field never set stays null. ActionPerformer hands these objects to RewardGenerator.
 */
package com.syrofen.megoeventssdkhandler;

import com.syrofen.megoeventbuilder.bean.UniqueIds;

public class UniqueHandler {
	public UniqueIds uniqueIds;
	public String eventId,count,propertyId,mode;

	private UniqueHandler(UniqueBuilder builder){
		uniqueIds=builder.uniqueIds;
		eventId=builder.eventId;
		count=builder.count;
		propertyId=builder.propertyId;
		mode=builder.mode;

	}
	
	public static class UniqueBuilder{
		private UniqueIds uniqueIds;
		private String eventId,count,propertyId,mode;
		
		public UniqueBuilder setCount(String count) {
			this.count = count;
			return this;
		}
		public UniqueBuilder setPropertyId(String propertyId) {
			this.propertyId = propertyId;
			return this;
		}
		
		public UniqueBuilder setMode(String mode) {
			this.mode = mode;
			return this;
		}
		
		public UniqueBuilder setUniqueIds(UniqueIds uniqueIds) {
			this.uniqueIds = uniqueIds;
			return this;
		}

		public UniqueBuilder setEventId(String eventId) {
			this.eventId = eventId;
			return this;
		}
		
		
		public UniqueHandler build() {
			return new UniqueHandler(this);
		}
		
	}
}
