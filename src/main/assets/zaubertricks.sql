CREATE TABLE kategorie (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE zaubertricks (_id INTEGER PRIMARY KEY, titel TEXT, beschreibung TEXT, katid INTEGER, favorite INTEGER);
CREATE TABLE schritte (trick INTEGER, step INTEGER, text TEXT);

INSERT INTO kategorie VALUES (1, 'Kartentricks'), (2, 'Münztricks'), (3, 'Seiltricks'), (4, 'Alltagstricks');

INSERT INTO zaubertricks VALUES
(1, 'Die gewählte Karte', 'Ein Zuschauer zieht eine Karte, und du findest sie im Stapel wieder.', 1, 1),
(2, 'Die Karte oben', 'Die Karte des Zuschauers springt nach oben.', 1, 0),
(3, 'Rot und Schwarz', 'Der Zuschauer trennt rote und schwarze Karten, ohne hinzusehen.', 1, 0),
(4, 'Die verschwundene Münze', 'Eine Münze verschwindet aus der Hand.', 2, 1),
(5, 'Münze durch den Tisch', 'Eine Münze wandert durch die Tischplatte.', 2, 0),
(6, 'Die Münze hinter dem Ohr', 'Du findest eine Münze hinter dem Ohr eines Zuschauers.', 2, 0),
(7, 'Das zerschnittene Seil', 'Ein zerschnittenes Seil ist wieder ganz.', 3, 0),
(8, 'Der Knoten im Nu', 'Ein Knoten erscheint mit einem Schwung.', 3, 0),
(9, 'Der Ring am Seil', 'Ein Ring fädelt sich selbst auf ein Seil.', 3, 0),
(10, 'Der schwebende Bleistift', 'Ein Bleistift klebt an der offenen Hand.', 4, 1),
(11, 'Das Glas hält das Wasser', 'Wasser bleibt im umgedrehten Glas.', 4, 0),
(12, 'Das springende Gummiband', 'Ein Gummiband springt von zwei Fingern auf die anderen zwei.', 4, 0);

INSERT INTO schritte VALUES
(1, 1, 'Merke dir heimlich die unterste Karte des Stapels.'),
(1, 2, 'Lass einen Zuschauer eine Karte ziehen, ansehen und oben auf den Stapel legen.'),
(1, 3, 'Hebe den Stapel ab und lege die untere Hälfte oben drauf.'),
(1, 4, 'Breite die Karten aus: die gewählte Karte liegt rechts neben deiner gemerkten Karte.'),
(2, 1, 'Lass eine Karte ziehen und in die Mitte zurückstecken, halte mit dem kleinen Finger einen Spalt darüber.'),
(2, 2, 'Hebe am Spalt ab und lege die obere Hälfte nach unten.'),
(2, 3, 'Schnippe gegen den Stapel und drehe die oberste Karte um: es ist die gewählte.'),
(3, 1, 'Lege vorher alle roten Karten nach oben und alle schwarzen nach unten.'),
(3, 2, 'Lass den Zuschauer die Karten verdeckt auf zwei Häufchen teilen und decke sie auf.'),
(4, 1, 'Zeige eine Münze offen in der rechten Hand.'),
(4, 2, 'Tu so, als nimmst du sie in die linke Hand, behalte sie aber in der rechten.'),
(4, 3, 'Schließe die linke Hand und lass die rechte locker sinken.'),
(4, 4, 'Öffne die linke Hand: die Münze ist verschwunden.'),
(5, 1, 'Lege eine Münze auf den Tisch und halte eine zweite heimlich darunter.'),
(5, 2, 'Schlage mit der flachen Hand auf die Münze und nimm sie dabei heimlich auf.'),
(5, 3, 'Hebe die Hand und zeige die zweite Münze unter dem Tisch.'),
(6, 1, 'Halte eine Münze zwischen Zeige- und Mittelfinger versteckt.'),
(6, 2, 'Greife hinter das Ohr des Zuschauers und zeige die Münze.'),
(7, 1, 'Halte ein langes Seil an beiden Enden.'),
(7, 2, 'Bilde in der Mitte eine Schlaufe und tausche sie heimlich gegen ein kurzes Stück Seil.'),
(7, 3, 'Lass den Zuschauer das kurze Stück durchschneiden.'),
(7, 4, 'Wickle das Seil um die Hand und nimm die Reste dabei mit.'),
(7, 5, 'Wickle das Seil ab: es ist wieder ganz.'),
(8, 1, 'Lege ein Seil über die rechte Hand, ein Ende hängt vorne, eins hinten.'),
(8, 2, 'Greife mit Zeige- und Mittelfinger das hintere Ende.'),
(8, 3, 'Schüttle die Hand nach unten: im Seil ist ein Knoten.'),
(9, 1, 'Lass einen Zuschauer beide Enden des Seils halten.'),
(9, 2, 'Lege den Ring verdeckt ans Seil und schiebe eine Schlaufe hindurch.'),
(9, 3, 'Ziehe die Hand weg: der Ring hängt am Seil.'),
(10, 1, 'Halte die linke Hand mit dem Handrücken zum Publikum.'),
(10, 2, 'Lege den Bleistift in die Hand und halte ihn heimlich mit dem rechten Zeigefinger.'),
(10, 3, 'Spreize die Finger: der Bleistift schwebt.'),
(11, 1, 'Fülle ein Glas bis zum Rand mit Wasser.'),
(11, 2, 'Lege eine Postkarte glatt auf den Rand.'),
(11, 3, 'Drehe das Glas über einer Schüssel um, die Hand auf der Karte.'),
(11, 4, 'Nimm die Hand weg: die Karte hält das Wasser im Glas.'),
(12, 1, 'Lege ein Gummiband um Zeige- und Mittelfinger und ziehe es beim Faustschließen über alle Fingerspitzen.'),
(12, 2, 'Öffne die Faust schnell: das Band springt auf Ring- und kleinen Finger.');
