/*
 * Builds one message for each name, each message holding a field converted from the same request
 * plus that name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RequestMapper {

    public static final ArrayList buildMessages(
        MessageRequest request,
        List names
    ) {
        // Calling getClass throws NullPointerException at once on a null argument, before any
        // messages are built.
        request.getClass();
        names.getClass();
        ArrayList array = new ArrayList();
        Iterator iterator = names.iterator();

        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            MessageBuilder messageBuilder = MessageProto.newBuilder();
            // The field is converted again for each name, so no two messages share one field
            // object.
            MessageField field = MessageFactory.toField(request);
            // Every setter call comes after ensureMutable, which prepares the builder's instance
            // to be changed.
            messageBuilder.ensureMutable();
            MessageProto.setField(
                (MessageProto) messageBuilder.instance,
                field
            );
            messageBuilder.ensureMutable();
            MessageProto.setName(
                (MessageProto) messageBuilder.instance,
                name
            );
            array.add(messageBuilder.build());
        }

        return array;
    }
}
